/*
 * RuntimeException subclass, built with no message or with a nullable message.
 */
package h2

class HelperException : RuntimeException {

    constructor() : super()

    constructor(message: String?) : super(message)
}
