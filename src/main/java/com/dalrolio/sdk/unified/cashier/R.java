package com.dalrolio.sdk.unified.cashier;

public final class R {
    private R() {}


    public static final class anim {
        private anim() {}


        public static int slide_in_from_bottom = 2130772062;


        public static int slide_in_from_top = 2130772063;


        public static int slide_out_from_bottom = 2130772064;


        public static int slide_out_from_top = 2130772065;
    }


    public static final class drawable {
        private drawable() {}


        public static int ep_dialog_shape_bg = 2131166021;


        public static int ep_icon_back = 2131166022;


        public static int ep_icon_close = 2131166023;


        public static int ep_widget_loading_white = 2131166024;


        public static int ep_widget_rotate_loading = 2131166025;
    }


    public static final class id {
        private id() {}


        public static int web_content = 2131233125;
    }


    public static final class layout {
        private layout() {}


        public static int ep_pay_web_layout = 2131427649;
    }


    public static final class string {
        private string() {}


        public static int ep_webview_share_browser = 2131755244;


        public static int ep_webview_share_facebook = 2131755245;


        public static int ep_webview_toolbar_back = 2131755246;


        public static int ep_webview_upload_file_title = 2131755247;


        public static int widget_progress_dialog_tips = 2131755828;
    }


    public static final class style {
        private style() {}


        public static int DialogAnimation = 2131820844;


        public static int DialogTitleImageButton = 2131820845;


        public static int ProgressDialogTheme = 2131820982;
    }
}
