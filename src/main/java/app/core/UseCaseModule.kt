package app.core

/** AppComponent's module for the use cases; the component's SwitchingProvider builds them, so it holds nothing. */
class UseCaseModule
