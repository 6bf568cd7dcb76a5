package org.norbefen.walk.music.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A pie chart: each slice is a LineStyle whose width is its share and whose colour fills it; the
 * darker shade of that colour outlines it.
 */
public class PieGraph extends View {
    private final List<LineStyle> slices = new ArrayList<LineStyle>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSlice(LineStyle slice) {
        slices.add(slice);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = 0;
        for (LineStyle slice : slices) {
            total += slice.getWidth();
        }
        if (total <= 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight()) - 4;
        RectF oval = new RectF(2, 2, size + 2, size + 2);
        float start = -90;
        for (LineStyle slice : slices) {
            float sweep = slice.getWidth() * 360f / total;
            if (sweep <= 0) {
                continue; // a slice with no share draws nothing, not even its outline
            }
            Path path = slice.getPath();
            path.reset();
            // arcTo takes a 360-degree sweep as 0, so a slice of the whole pie is the full oval.
            if (sweep >= 360) {
                path.addOval(oval, Path.Direction.CW);
            } else {
                path.moveTo(oval.centerX(), oval.centerY());
                path.arcTo(oval, start, sweep);
                path.close();
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(slice.getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            paint.setColor(slice.getDarkerColor());
            canvas.drawPath(path, paint);
            start += sweep;
        }
    }
}
