package cn.net.branetra.Bean;

/**
 * The base info: the subjects, each with its key k.
 */
public class Get_baseinfoBean {
    private Subject[] subjects;

    public Subject[] getSubjects() {
        return subjects;
    }

    public static class Subject {
        private String k;

        public String getK() {
            return k;
        }
    }
}
