/*
 * Holds no state itself; only the nested DataBean carries a live class's fields, read through
 * getters.
 */
package cn.net.branetra.Bean;

public class Video_LiveBean {

    /** A live class: its title, stream (code), handouts page and the live room's keys. */
    public static class DataBean {
        private String title;
        private String code;
        private String handouts;
        /**
         * Unlike the text fields, which read null when never set, this int field reads 0.
         */
        private int refresh_time;
        private String identifier;
        private String sig;
        private String ltid;

        public String getTitle() {
            return title;
        }

        public String getCode() {
            return code;
        }

        public String getHandouts() {
            return handouts;
        }

        public int getRefresh_time() {
            return refresh_time;
        }

        public String getIdentifier() {
            return identifier;
        }

        public String getSig() {
            return sig;
        }

        public String getLtid() {
            return ltid;
        }
    }
}
