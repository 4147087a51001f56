package cn.net.eldatia.liantigou.futures.units.home.model;

/**
 * A menu of the home unit, as the server gives it.
 */
public class HomeMenuBean {
    public String name;
}
