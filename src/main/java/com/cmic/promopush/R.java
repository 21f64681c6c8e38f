package com.cmic.promopush;

public final class R {

    public static final class attr {
        private attr() {}

        public static final int gif = 0x7f04025d;

        public static final int gifViewStyle = 0x7f04025f;

        public static final int paused = 0x7f040431;
    }

    public static final class drawable {

        private drawable() {}

        public static final int dialog_loading = 0x7f0802c0;
    }

    public static final class id {

        private id() {}

        public static final int iv_ad = 0x7f090996;

        public static final int iv_ad_gif = 0x7f090998;

        public static final int iv_ad_loading = 0x7f090999;

        public static final int iv_ad_video = 0x7f09099a;

        public static final int iv_close = 0x7f0909be;

        public static final int rl_root_view = 0x7f091281;

    }

    public static final class layout {


        private layout() {}

        public static final int rl_dialog_promo = 0x7f0c06a0;
    }

    public static final class mipmap {


        private mipmap() {}

        public static final int icon_ad_close = 0x7f0e002f;

        public static final int loading = 0x7f0e009a;
    }

    public static final class string {


        private string() {}

        public static final int promo_load_fail = 0x7f11052e;

        public static final int promo_load_part_success = 0x7f11052f;

        public static final int promo_load_success = 0x7f110530;
    }

    public static final class styleable {


        private styleable() {}

        public static final int[] CustomTheme =
                {
                        0x7f04025f
                };

        public static final int CustomTheme_gifViewStyle = 0;

        public static final int[] GifView =
                {
                        0x7f040252,
                        0x7f04025d,
                        0x7f04036a,
                        0x7f040431
                };

        public static final int GifView_freezesAnimation = 0;

        public static final int GifView_gif = 1;

        public static final int GifView_loopCount = 2;

        public static final int GifView_paused = 3;

    }
}
