package com.dorrivel.youtongka.business.data;

import com.c.a.a.c_2;

/**
 * Payload of getHotLine, holding a single mobile number string.
 */
public class MobileInfo {
    @c_2(a = "mobile")
    public String mobile;
}
