// Stand-in for the core ad SDK: a VAST ad made from its model.
package com.we.sdk.core.internal.creative.vast;

import android.content.Context;

import com.we.sdk.core.internal.creative.vast.b.j;

public class b_2 {
    private final j mModel;

    private b_2(j model) {
        mModel = model;
    }

    public static b_2 a(Context context, j model) {
        return new b_2(model);
    }

    public j.MediaFile d() {
        return mModel.a();
    }
}
