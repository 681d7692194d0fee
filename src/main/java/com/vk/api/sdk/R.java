package com.vk.api.sdk;

public final class R {
    private R() {
    }

    public static final class bool {
        public static int com_vk_sdk_init_provider_enabled = 2130968578;

        private bool() {
        }
    }

    public static final class id {
        public static int progress = 2131232494;
        public static int webView = 2131233124;

        private id() {
        }
    }

    public static final class layout {
        public static int vk_webview_auth_dialog = 2131427958;

        private layout() {
        }
    }

    public static final class string {
        public static int vk_captcha_hint = 2131755809;
        public static int vk_confirm = 2131755810;
        public static int vk_message_login_error = 2131755811;
        public static int vk_retry = 2131755815;

        private string() {
        }
    }

    public static final class style {
        public static int VK_Transparent = 2131821411;

        private style() {
        }
    }
}
