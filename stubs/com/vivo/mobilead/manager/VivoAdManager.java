// Stand-in for the store's ad SDK: keeps what init is handed and counts ad starts.
package com.vivo.mobilead.manager;

import android.content.Context;

public class VivoAdManager {

    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public Context context;
    public String mediaId;
    public VInitCallback callback;
    public int inits;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Never invokes callback; the real init reports its outcome through it.
     */
    public void init(Context context, String mediaId, VInitCallback callback) {
        this.context = context;
        this.mediaId = mediaId;
        this.callback = callback;
        inits++;
    }
}
