/*
 * Paints text with a mirrored gradient built from the rainbow color array, shifted by a progress
 * value that PromoCard's animator drives from 0 to 100.
 */
package com.zenmevo.promo;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import com.appsbangla.abkobitaabriti.R;

class RainbowSpan extends CharacterStyle implements UpdateAppearance {
	private Shader shader = null;	   
	
	private Matrix matrix = new Matrix();
	private float progress = 0.0f;
	private final int[] colors;
	
	public RainbowSpan(Context context) {
		colors = context.getResources().getIntArray(R.array.rainbow);
	}

	public float getProgress() {
		return progress;
	}

	public void setProgress(float progress) {
		this.progress = progress;
	}

	@Override
	public void updateDrawState(TextPaint tp) {
		tp.setStyle(Paint.Style.FILL);

		// The gradient spans one text size per color, so 5 colors at 40 px give 200 px; the shader
		// is built once, using the size from the first call.
		float width = tp.getTextSize() * colors.length;
		if (shader == null) {
			shader = new LinearGradient(0, 0, 0, width, colors, null,
					Shader.TileMode.MIRROR);
		}

		matrix.reset();
		matrix.setRotate(90);
		// The vertical gradient is turned onto the x axis and moved by progress times the span
		// width, and MIRROR tiling keeps it continuous past the ends.
		matrix.postTranslate(progress * width, 0);
		shader.setLocalMatrix(matrix);

		tp.setShader(shader);
	}
}
