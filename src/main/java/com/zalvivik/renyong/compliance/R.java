package com.zalvivik.renyong.compliance;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {
            // This constructor is private
        }

        public static final int btn_back = 2131099735;
        public static final int cancel_btn_bg = 2131099737;
        public static final int ok_btn_bg = 2131100178;
        public static final int protocal_close = 2131100180;
    }

    public static final class id {
        private id() {
            // This constructor is private
        }

        public static final int btn_cancel = 2131165224;
        public static final int btn_ok = 2131165226;
        public static final int iv_close = 2131165293;
        public static final int ll_back = 2131165844;
        public static final int ll_cancellation = 2131165845;
        public static final int ll_privacy = 2131165850;
        public static final int ll_service = 2131165851;
        public static final int pb_progress = 2131165870;
        public static final int permissions_1 = 2131165872;
        public static final int permissions_2 = 2131165873;
        public static final int permissions_3 = 2131165874;
        public static final int tv_content = 2131165963;
        public static final int tv_msg = 2131165966;
    }

    public static final class layout {
        private layout() {
            // This constructor is private
        }

        public static final int activity_age_hint = 2131296284;
        public static final int cp_activity_auth = 2131296288;
        public static final int cp_dynamic_permissions_layout = 2131296289;
        public static final int cp_protocal_activity = 2131296290;
    }
}
