package vivo;

import androidx.multidex.MultiDexApplication;

public class VivoApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        VivoApi.onAppCreate(this);
    }
}
