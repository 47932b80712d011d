/*
 * Adds a loading dialog to BaseObserver: onSubscribe shows it and onComplete or onError dismisses
 * it. No dialog is shown when the context is a LoginActivity or SplashActivity, or when a fragment
 * constructor passed isShow as false. The dialog is inflated from dialog_common with the loading
 * style and kept in the public alertDialog field.
 */
package com.jalvivan.video.http;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.jalvivan.video.R;
import com.jalvivan.video.ui.activity.LoginActivity;
import com.jalvivan.video.ui.activity.SplashActivity;

import io.reactivex.disposables.Disposable;

public abstract class DefaultObserver<T> extends BaseObserver<T> {

    public AlertDialog alertDialog;
    private Context mContext;
    /**
     * Defaults to true, so the Context and single-Fragment constructors always show the dialog
     * outside login and splash screens.
     */
    private boolean mIsShow = true;

    public DefaultObserver(Context context) {
        this.mContext = context;
    }

    public DefaultObserver(Fragment fragment) {
        this.mContext = fragment.getActivity();
    }

    public DefaultObserver(Fragment fragment, boolean isShow) {
        this.mContext = fragment.getActivity();
        this.mIsShow = isShow;
    }

    public void dialogShow() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dialog_common, null);
        alertDialog = new AlertDialog.Builder(mContext, R.style.loading_dialog_style)
                .setView(v)
                .create();
        alertDialog.show();
    }

    @Override
    public void onSubscribe(Disposable d) {
        // A subscription that is already disposed gets no dialog, since no later callback would
        // dismiss it.
        if (!d.isDisposed()) {
            if (mContext instanceof LoginActivity || mContext instanceof SplashActivity) {
                return;
            }
            if (mIsShow)
                dialogShow();
        }
    }

    @Override
    public void onComplete() {
        // alertDialog stays null when onSubscribe skipped the dialog, hence the null check before
        // dismissing.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        // super.onError runs the subclass's onFailure first, so the dialog is still showing while
        // the failure is handled and is dismissed only afterwards.
        super.onError(e);
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

}
