package app.repositorymodule

/** AppComponent's module for the repositories; the component's SwitchingProvider builds them, so it holds nothing. */
class RepositoryModule
