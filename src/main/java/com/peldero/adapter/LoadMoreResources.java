/*
 * Holds Android resource ids as int constants, grouped into String, Id and Layout classes.
 * DefaultLoadMoreFooter passes these values as-is to inflate, findViewById and setText to build
 * its row and set its status texts.
 */
package com.peldero.adapter;

public final class LoadMoreResources {
    public static final class String {
        public static final int app_name = 2131558440;
        public static final int load_more_click_to_load_more = 2131558483;
        public static final int load_more_error = 2131558484;
        public static final int load_more_loaded_empty = 2131558485;
        public static final int load_more_loaded_no_more = 2131558486;
        public static final int load_more_loading = 2131558487;
    }

    public static final class Id {
        public static final int load_more_default_footer_progress_bar = 2131296373;
        public static final int load_more_default_footer_text_view = 2131296374;
    }

    public static final class Layout {
        public static final int load_more_default_footer = 2131427403;
    }
}
