package com.zennedor.baselib.bean

/**
 * An event of the image grid: type 1 = the add cell was tapped, 2 = the picture at position is
 * deleted.
 */
class OtherBean(var type: Int, var position: Int? = null)
