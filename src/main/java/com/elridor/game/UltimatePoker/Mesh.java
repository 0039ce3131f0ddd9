package com.elridor.game.UltimatePoker;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A textured quad drawn with GL ES 1.0. The bitmap given to loadBitmap becomes a texture at the
 * first draw, on the GL thread, since bitmaps are loaded on the UI thread where there is no GL
 * context.
 */
public class Mesh {
	FloatBuffer mVertices, mTexture;
	Bitmap mBitmap;
	int mTextureId;
	
	static FloatBuffer buffer(float[] values)
	{
		// Four bytes per float. GL reads the buffer itself, so it must be direct and in native
		// byte order.
		FloatBuffer b = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		b.put(values).position(0);
		return b;
	}
	
	void loadBitmap(Bitmap bitmap)
	{
		mBitmap = bitmap;
	}
	
	public void draw(GL10 gl)
	{
		if(mBitmap != null){
			int[] id = new int[1];
			gl.glGenTextures(1, id, 0);
			mTextureId = id[0];
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, mBitmap, 0);
			// Cleared so the upload happens once. A later loadBitmap uploads again under a newly
			// generated texture id.
			mBitmap = null;
		}
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexture);
		// A strip of four vertices makes the quad's two triangles, so mVertices must hold exactly
		// four xyz points.
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}
}
