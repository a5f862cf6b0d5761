package app.bankdetails.state;

/**
 * The application component's injector for the application class (Hilt's generated injector
 * interface); the application has no injected fields, so it declares no member.
 */
public interface ActionEffect {
}
