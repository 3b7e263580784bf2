// Stand-in for Airship SDK internals: a unit of work run by the SDK's job dispatcher.
package platform;

public interface Task {
    void run();
}
