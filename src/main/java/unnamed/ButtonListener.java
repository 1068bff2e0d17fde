package unnamed;

/** Gombhoz tartozo esemenykezelo */
public interface ButtonListener {

    void onPressed();

    void onReleased();
}
