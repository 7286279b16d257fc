package utils

/**
 * The calendar views reach the app's date helper under this name.
 */
typealias DateUtils = app.util2.DateUtils
