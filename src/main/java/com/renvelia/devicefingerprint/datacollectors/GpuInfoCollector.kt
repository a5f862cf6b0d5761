/*
 * Brings up a throwaway OpenGL ES 2 context on a one-pixel pbuffer surface so the GL string
 * queries have a current context. It reads the four strings, then unbinds and destroys the
 * surface, the context and the display connection. Any exception along the way yields an empty
 * GPUInfo.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.opengl.EGL14
import android.opengl.GLES20
import com.renvelia.devicefingerprint.models.devicedataholder.GPUInfo

/** Reads the GL vendor, renderer, version and extensions through a small off-screen EGL context. */
class GpuInfoCollector {
    fun getGpuInfo(): GPUInfo = runCatching {
        val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        EGL14.eglInitialize(display, IntArray(2), 0, IntArray(2), 1)
        val configs = arrayOfNulls<android.opengl.EGLConfig>(1)
        val attributes = intArrayOf(EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE)
        // Asks for one config that can render ES 2. That configs[0] serves both the context and
        // the surface.
        EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, IntArray(1), 0)
        val context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
            intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0)
        val surface = EGL14.eglCreatePbufferSurface(display, configs[0],
            intArrayOf(EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE), 0)
        // The glGetString calls need a current context; without one they come back null and the
        // empty defaults are used.
        EGL14.eglMakeCurrent(display, surface, surface, context)
        val info = GPUInfo(
            GLES20.glGetString(GLES20.GL_VENDOR) ?: "", GLES20.glGetString(GLES20.GL_RENDERER) ?: "",
            GLES20.glGetString(GLES20.GL_VERSION) ?: "", GLES20.glGetString(GLES20.GL_EXTENSIONS) ?: ""
        )
        // The context is unbound before the surface and context are destroyed.
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
        EGL14.eglDestroySurface(display, surface)
        EGL14.eglDestroyContext(display, context)
        EGL14.eglTerminate(display)
        info
    }.getOrDefault(GPUInfo())
}
