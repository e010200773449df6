/*
 * Abstract base type that screen view-state classes such as ChangeTemperatureViewState extend.
 */
package app.base

abstract class ViewStateBase
