/*
 * Declares an empty class with no members.
 */
package app.stub

class EmptyStub
