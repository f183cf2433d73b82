package com.zalrimex.quickcall;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int btn_border_selected=0x7f020000;
        public static final int et_border=0x7f020001;
        public static final int ic_back=0x7f020002;
        public static final int ic_call=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int ic_setting=0x7f020005;
        public static final int icon=0x7f020006;
    }
    public static final class id {
        public static final int back=0x7f070004;
        public static final int call=0x7f070003;
        public static final int call120=0x7f070002;
        public static final int input=0x7f070009;
        public static final int save=0x7f070007;
        public static final int select=0x7f070008;
        public static final int setname=0x7f070005;
        public static final int setnum=0x7f070006;
        public static final int settings=0x7f070001;
        public static final int title=0x7f070000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int setting=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int NoAnimation=0x7f050001;
    }
}
