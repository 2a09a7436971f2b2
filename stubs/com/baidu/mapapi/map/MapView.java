package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plain stand-in for the Baidu map SDK's MapView (a map renderer): no tiles are drawn; a plain
 * background shows each marker as a dot in the middle with its title and position.
 */
public class MapView extends View {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE3EDE0);
    }

    public BaiduMap getMap() {
        return map;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        for (MarkerOptions marker : map.markers) {
            paint.setColor(0xFFE8453C);
            canvas.drawCircle(x, y, 12 * getResources().getDisplayMetrics().density, paint);
            paint.setColor(0xFF333333);
            String text = (marker.title == null ? "" : marker.title + " ")
                    + String.format("(%.6f, %.6f)", marker.position.latitude, marker.position.longitude);
            canvas.drawText(text, 16, y + 48 * getResources().getDisplayMetrics().density, paint);
        }
    }
}
