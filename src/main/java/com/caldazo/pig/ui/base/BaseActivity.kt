/*
 * Shared base for the app's screens, inheriting all theme handling from ThemeActivity.
 */
package com.caldazo.pig.ui.base

import com.caldazo.walkr.theme.ThemeActivity

abstract class BaseActivity : ThemeActivity() {
}
