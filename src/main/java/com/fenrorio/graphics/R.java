package com.fenrorio.graphics;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static final int default_bank = 2131231111;
        public static final int default_card = 2131231114;

        private drawable() {
        }
    }

    public static final class string {
        public static final int app_name = 2131951689;

        private string() {
        }
    }
}
