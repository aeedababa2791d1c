/*
 * Holds the GLSL sources for the editor's shaders and compiles and links them into GLES 2.0
 * programs. The vertex shader passes quad positions and texture coordinates through unchanged.
 * Each fragment shader samples inputImageTexture, and the process and black-and-white shaders
 * first darken pixels by their distance from the image center. createProgram compiles both stages
 * through loadShader and links them, returning 0 on any failure, so callers must check for 0.
 */
package com.alibaba.laiwang.tide.imageeditor.filter.opengl;

import android.annotation.TargetApi;
import android.opengl.GLES20;
import android.util.Log;

public abstract class ShaderUtils {

	//标签
	private static final String TAG = "LaiwangOpenGLShaderUtils";
	
	public static final String VERTEX_SHADER_STRING =
			  "attribute vec4 position;" + 
	          "attribute vec4 inputTextureCoordinate;" + 
	          "varying vec2 textureCoordinate;" + 
	          "void main()" + 
	          "{" + 
	             "\tgl_Position = position;" + 
	             "\ttextureCoordinate = inputTextureCoordinate.xy;" + 
	          "}";
	
	public static final String SRC_IMAGE_SHADER_STRING = 
			  "varying highp vec2 textureCoordinate;" + 
	          "uniform sampler2D inputImageTexture;" + 
	          "void main()" + 
	          "{" + 
	             "\tgl_FragColor = texture2D(inputImageTexture, textureCoordinate);" + 
	          "}";
	
	/**
	 * Applies the vignette first, then a per-channel tone curve: each darkened channel value is
	 * used as the x coordinate into row 0 of toneCurveTexture, and the matching channel of that
	 * sample becomes the output. Example with start 0.4 and end 1.2: the center pixel keeps a
	 * factor of 1.0, while a corner at distance about 0.707 gets a smoothstep of about 0.33,
	 * giving a factor near 0.67.
	 */
	public static final String PROCESS_IMAGE_SHADER_STRING =
			   "varying highp vec2 textureCoordinate;" +
		       "uniform sampler2D inputImageTexture;" +
		       "uniform sampler2D toneCurveTexture;" + 
		       "uniform lowp float vignetteStart;" + 
		       "uniform lowp float vignetteEnd;" + 
		       "void main()" + 
		       "{" + 
		       "\tlowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);" + 
		       "\tlowp vec4 outputColor  = textureColor;" + 
		       "\tlowp float d \t\t   = distance(textureCoordinate, vec2(0.5,0.5));"  + 
		       "\tlowp vec3 rgb          = textureColor.rgb;" + 
		       "\td = 1.0 - smoothstep(vignetteStart, vignetteEnd, d);" + 
		       "\trgb *= d;" + 
		       "\toutputColor.rgb = rgb;" + 
		       "\tlowp float redCurveValue   = texture2D(toneCurveTexture, vec2(outputColor.r, 0.0)).r;" +
		       "\tlowp float greenCurveValue = texture2D(toneCurveTexture, vec2(outputColor.g, 0.0)).g;" +
		       "\tlowp float blueCurveValue  = texture2D(toneCurveTexture, vec2(outputColor.b, 0.0)).b;" +
		       "\toutputColor                = vec4(redCurveValue, greenCurveValue, blueCurveValue,outputColor.a);" +
		       "\tgl_FragColor = outputColor;" + 
		       "}";

	/**
	 * After the same vignette, the color is treated as a row vector with alpha set to 1.0 and
	 * multiplied by colorMatrix. Each output channel is therefore the dot product of that vector
	 * with one matrix column, and the source alpha is not used.
	 */
	public static final String BW_SHADER_STRING =
			   "varying highp vec2 textureCoordinate;" +
		       "uniform sampler2D inputImageTexture;" +
		       "uniform lowp float vignetteStart;" + 
		       "uniform lowp float vignetteEnd;" + 
		       "uniform lowp mat4  colorMatrix;" +
		       "void main()" + 
		       "{" + 
		       "\tlowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);" + 
		       "\tlowp vec4 outputColor;" + 
		       "\tlowp float           d = distance(textureCoordinate, vec2(0.5,0.5));"  +
		       "\tlowp vec3 rgb          = textureColor.rgb;" + 
		       "\td = 1.0 - smoothstep(vignetteStart, vignetteEnd, d);" + 
		       "\trgb  *= d;" + 
		       "\toutputColor  = vec4(rgb.r, rgb.g, rgb.b,1.0)*colorMatrix;" + 
		       "\tgl_FragColor = outputColor;" + 
		       "}";
	
	@TargetApi(8)
	public static int loadShader(int type, String shaderCode) {
		// glCreateShader returns 0 on failure, and in that case 0 is returned without compiling
		// anything.
		int shader = GLES20.glCreateShader(type);
		if (shader != 0) {
			GLES20.glShaderSource(shader, shaderCode);
			GLES20.glCompileShader(shader);
			// Get the compilation status.
			final int[] compileStatus = new int[1];
			GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS,
					compileStatus, 0);
			// If the compilation failed, delete the shader.
			if (compileStatus[0] == 0) {
				Log.e(TAG, "Could not compile shader " + type + ":");
				// The info log is read before the shader is deleted, because deleting it
				// invalidates the handle.
				Log.e(TAG, GLES20.glGetShaderInfoLog(shader));
				GLES20.glDeleteShader(shader);
				shader = 0;
			}
		}

		return shader;
	}
	
	@TargetApi(8)
	public static int createProgram(String vertexSource,
			String fragmentSource) {
		
		int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
		if (vertexShader == 0) {
			// Returns 0 if either stage fails to compile, and no program object is created in that
			// case.
			return 0;
		}
		int pixelShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
		if (pixelShader == 0) {
			return 0;
		}

		int program = GLES20.glCreateProgram();
		if (program != 0) {
			GLES20.glAttachShader(program, vertexShader);
			OpenGLUtils.checkGlError(TAG, "glAttachShader");
			GLES20.glAttachShader(program, pixelShader);
			OpenGLUtils.checkGlError(TAG, "glAttachShader");

			GLES20.glLinkProgram(program);
			int[] linkStatus = new int[1];
			GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
			// On a link failure the program is deleted and 0 is returned, the same convention
			// loadShader uses.
			if (linkStatus[0] != GLES20.GL_TRUE) {
				Log.e(TAG, "Could not link program: ");
				Log.e(TAG, GLES20.glGetProgramInfoLog(program));
				GLES20.glDeleteProgram(program);
				program = 0;
			}
		}
		return program;
	}
	
}
