package app.apimodule

/** AppComponent's module for the Retrofit services; the component's SwitchingProvider builds them, so it holds nothing. */
class ApiModule
