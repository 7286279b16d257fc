/*
 * Holds the image name used when adding an asset.
 */
package app.bean

data class AssetsAddBean(
        val imgName : String
)
