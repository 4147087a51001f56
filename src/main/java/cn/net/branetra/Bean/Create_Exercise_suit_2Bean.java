/*
 * Holds a suit's question texts; Serializable so Reading_QuestionsActivity can read it from its
 * "bean" extra.
 */
package cn.net.branetra.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * An exercise suit: its questions.
 */
public class Create_Exercise_suit_2Bean implements Serializable {
    private List<String> questions;

    public List<String> getQuestions() {
        return questions;
    }
}
