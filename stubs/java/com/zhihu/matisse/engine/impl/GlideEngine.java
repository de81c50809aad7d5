// Plain stand-in for the Matisse image picker (com.zhihu.matisse), the device gallery / camera, which
// can't run here; written from the app's calls.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
