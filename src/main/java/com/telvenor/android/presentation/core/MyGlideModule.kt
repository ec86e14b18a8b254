package com.telvenor.android.presentation.core

import images.ImageModule

/**
 * Declares no members; all behaviour comes from ImageModule.
 */
class MyGlideModule : ImageModule()
