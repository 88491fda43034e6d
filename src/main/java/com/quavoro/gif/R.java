package com.quavoro.gif;

public final class R {
    public static final class string {
        public static final int app_name = 2131034140;
    }
    public static final class id {
        public static final int none = 2131296258;
    }
}
