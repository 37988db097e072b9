/*
 * Carries a nullable command string with an untyped payload object.
 */
package com.zennedor.baselib.bean

class EventData(var cmd:String?,var data:Any?)
