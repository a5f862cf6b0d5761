package app.networkmodule

/** AppComponent's module for OkHttp, its cache and interceptors; the component's SwitchingProvider builds them, so it holds nothing. */
class NetworkModule
