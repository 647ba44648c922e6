package com.dorrivel.youtongka.business.net.params;

/**
 * The page a list asks for.
 */
public class CardRecordParams {
    public int pageIndex = 1;
    public int pageSize = 10;

    public void nextPage() {
        pageIndex++;
    }
}
