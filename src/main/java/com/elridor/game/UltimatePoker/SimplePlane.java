package com.elridor.game.UltimatePoker;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A quad of half-size width*sx by height*sy in world units, where -1..1 spans the screen.
 */
public class SimplePlane extends Mesh {
	// Every plane maps the whole bitmap, so they share one set of texture coordinates.
	static final FloatBuffer TEXTURE = buffer(new float[]{0, 1, 1, 1, 0, 0, 1, 0});
	/**
	 * Half sizes: the quad spans -mW..mW, so width 1 with sx 0.05 gives a plane 0.1 wide.
	 */
	float mW, mH;
	
	public SimplePlane(float width, float height, float sx, float sy)
	{
		mW = width * sx;
		mH = height * sy;
		mVertices = buffer(new float[]{-mW, -mH, 0, mW, -mH, 0, -mW, mH, 0, mW, mH, 0});
		mTexture = TEXTURE;
	}
	float width()
	{
		return mW * 2;
	}
	float Height()
	{
		return mH * 2;
	}
	void drawPos(GL10 gl, float x, float y)
	{
		// Push and pop keep this translation out of later draws.
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		draw(gl);
		gl.glPopMatrix();
	}
	void drawRotet(GL10 gl, float ax, float ay, float az, float x, float y)
	{
		gl.glPushMatrix();
		// Translating first makes the rotations turn the quad about its own centre, applied x,
		// then y, then z.
		gl.glTranslatef(x, y, 0);
		gl.glRotatef(ax, 1, 0, 0);
		gl.glRotatef(ay, 0, 1, 0);
		gl.glRotatef(az, 0, 0, 1);
		draw(gl);
		gl.glPopMatrix();
	}
	void drawScal(GL10 gl, float sx, float sy, float x, float y)
	{
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		gl.glScalef(sx, sy, 1);
		draw(gl);
		gl.glPopMatrix();
	}
}
