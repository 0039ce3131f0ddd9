package com.elridor.game.UltimatePoker;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The game's GL surface; every touch goes to the renderer's Group.
 */
public class VortexView extends GLSurfaceView {
	GameRenderer renderer;
	
	public VortexView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	void showRenderer(GameRenderer _renderer)
	{
		renderer = _renderer;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// showRenderer must have run before the first touch, since renderer is only set there.
		return renderer.root.TouchEvent(event);
	}
}
