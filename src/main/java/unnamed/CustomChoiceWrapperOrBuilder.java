package unnamed;

public interface CustomChoiceWrapperOrBuilder extends
    // @@protoc_insertion_point(interface_extends:CustomChoiceWrapper)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>repeated .CustomChoiceWrapper.CustomChoice customChoices = 1;</code>
   */
  java.util.List<unnamed.CustomChoiceWrapper.CustomChoice> 
      getCustomChoicesList();
  /**
   * <code>repeated .CustomChoiceWrapper.CustomChoice customChoices = 1;</code>
   */
  unnamed.CustomChoiceWrapper.CustomChoice getCustomChoices(int index);
  /**
   * <code>repeated .CustomChoiceWrapper.CustomChoice customChoices = 1;</code>
   */
  int getCustomChoicesCount();
}
