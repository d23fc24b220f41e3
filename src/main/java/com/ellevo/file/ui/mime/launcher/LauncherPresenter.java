/*
 * Drives the launch timing for LauncherView. prepareLaunch hops through the io scheduler and back
 * to the main thread, then startSplashDelay waits 500 ms and calls view.loadSplashAd on the main
 * thread.
 */
package com.ellevo.file.ui.mime.launcher;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import androidx.annotation.NonNull;

import com.brarefen.common.base.BasePresenter;

import java.util.concurrent.TimeUnit;

public class LauncherPresenter extends BasePresenter<LauncherView> implements LauncherPresenterContract{

    public LauncherPresenter(LauncherView view) {
        super(view);
    }

    @Override
    public void start() {}

    public void startSplashDelay(){
        // Observable.timer emits a single 0L after the delay on RxJava's computation scheduler.
        // observeOn moves that emission to the main thread, where loadSplashAd touches the
        // activity.
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {}
                    @Override
                    public void onNext(Long aLong) {
                        view.loadSplashAd();
                    }
                    @Override
                    public void onError(Throwable e) {}
                    @Override
                    public void onComplete() {}
                });
    }

    @Override
    public void prepareLaunch() {
        // The single value 1 passes through a consumer that does nothing. The effect is that
        // startSplashDelay runs on the main thread after a hop through an io thread.
        Observable.just(1).doOnNext(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Integer value) {
                        startSplashDelay();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
