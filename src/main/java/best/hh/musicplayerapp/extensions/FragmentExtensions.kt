package best.hh.musicplayerapp.extensions

import androidx.fragment.app.Fragment

/**
 * The fragment's string argument under key, or "" when it has none.
 */
fun Fragment.argumentOrEmpty(key: String): String = arguments?.getString(key) ?: ""
