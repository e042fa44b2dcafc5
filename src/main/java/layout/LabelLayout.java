package layout;

/**
 * The geometry of a node label: its box and the model and parameter that place it.
 */
public class LabelLayout {
  private final LabelBox box;
  private final LabelModel model;
  private final Object modelParameter;

  public LabelLayout(LabelBox box, LabelModel model, Object modelParameter) {
    this.box = box;
    this.model = model;
    this.modelParameter = modelParameter;
  }

  public LabelBox getBox() {
    return box;
  }

  public LabelModel getModel() {
    return model;
  }

  public Object getModelParameter() {
    return modelParameter;
  }
}
