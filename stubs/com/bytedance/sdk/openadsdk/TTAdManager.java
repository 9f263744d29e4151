// Stand-in for the TouTiao ad SDK: makes the loader that answers ad requests.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new LocalAdNative(context);
    }
}
