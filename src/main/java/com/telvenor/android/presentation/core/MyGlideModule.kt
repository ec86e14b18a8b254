package com.telvenor.android.presentation.core

import com.bumptech.glide.module.AppGlideModule

/**
 * Declares no members; all behaviour comes from AppGlideModule.
 */
class MyGlideModule : AppGlideModule()
