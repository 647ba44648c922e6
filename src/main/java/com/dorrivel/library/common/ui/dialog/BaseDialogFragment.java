package com.dorrivel.library.common.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A dialog whose content is getLayoutId(): onCreateContent runs once rootView exists, before the
 * dialog gets its content, then initData.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        onCreateContent(savedInstanceState);
        initData();
        return rootView;
    }

    public abstract int getLayoutId();

    public abstract void onCreateContent(Bundle savedInstanceState);

    public abstract void initData();
}
