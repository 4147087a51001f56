package cn.net.branetra.Bean;

/**
 * A package click: type 1 is a live class (data), 2 a video (id), 3 an exercise suit (id).
 */
public class ResultBean {
    private String type;
    private String id;
    private String package_id;
    private Video_LiveBean.DataBean data;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getPackage_id() {
        return package_id;
    }

    public Video_LiveBean.DataBean getData() {
        return data;
    }
}
