package com.dorrivel.youtongka.business.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.lib.base.manager.ActivityStack;
import com.dorrivel.library.common.util.FragmentUtils;

/**
 * Shows getLayoutId(), binds its views, then hands over to onCreateContent. Every activity of the
 * app is kept in ActivityStack while it lives.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().add(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNavigateBack();
                }
            });
        }
        onCreateContent(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        onStartContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }

    public abstract int getLayoutId();

    public abstract void onCreateContent(Bundle savedInstanceState);

    public void onStartContent() {
    }

    /**
     * The toolbar's back arrow: backs out of a pushed fragment, else leaves the screen.
     */
    public boolean onNavigateBack() {
        if (!FragmentUtils.popBackStack(getSupportFragmentManager())) {
            finish();
        }
        return true;
    }
}
