package com.dorrivel.youtongka.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.youtongka.business.ui.activity.MainActivity;
import com.dorrivel.youtongka.business.ui.activity.UserOperationActivity;

import org.junit.Test;

public class AccountTest extends AppTestBase {

    private Activity signIn(String mobile, String password) {
        Activity login = launch(UserOperationActivity.class);
        type(login, R.id.user_name, mobile);
        type(login, R.id.password, password);
        click(login.findViewById(R.id.login));
        return login;
    }

    @Test
    public void signInOpensTheMainScreen() throws Exception {
        Activity login = signIn(MOBILE, PASSWORD);
        waitUntil("sign-in", login::isFinishing);
        assertTrue(follow(login) instanceof MainActivity);
    }
}
