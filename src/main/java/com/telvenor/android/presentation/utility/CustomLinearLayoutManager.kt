package com.telvenor.android.presentation.utility

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The vertical list layout the app's menus and lists use. */
class CustomLinearLayoutManager(context: Context?) : LinearLayoutManager(context)
